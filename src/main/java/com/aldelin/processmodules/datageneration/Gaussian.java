/*
 * Replaces the incoming data with a table of normal-distribution values. processNDS reads the
 * function list, a default mu and sigma, the x range and the point count, then writes a header row
 * and one row per evenly spaced x. Column 0 holds the point number, column 1 the x value, and each
 * further column a PDF or CDF computed by gaussian or cumuldist. The input comes back unchanged
 * only when the module is disabled.
 */
package com.aldelin.processmodules.datageneration;

import java.util.Hashtable;

import org.apache.commons.math3.special.Erf;

import netcharts.server.api.NDSPostProcessorInterface;

public class Gaussian implements NDSPostProcessorInterface {
	public static String moduleName = "Gaussian";

	public static String P_FUNCS = "functions";
	public static String P_MU = "mu";
	public static String P_SIGMA = "sigma";
	public static String P_MINX = "minx";
	public static String P_MAXX = "maxx";
	public static String P_POINTS = "points";
	public static String P_LOGLEVEL = "loglevel";
	public static String P_ENABLE = "enable";

	int loglevel = 0;

	@Override
	public Object[][] processNDS(Object[][] indata,
			Hashtable params, int nth) {

		String enabled = (String) params.get(paramName(P_ENABLE, nth));
		if ((enabled != null && enabled.equalsIgnoreCase("false"))) {
			return indata;
		}

		String loglevelstr = (String) params.get(paramName(P_LOGLEVEL, nth));
		loglevel = Integer.parseInt(loglevelstr);

		if (loglevel > 0) {
			debug("--- run ---");
		}


		/**
		 * Gather parameters
		 */
		// gaussian functions
		String func = (String) params.get(paramName(P_FUNCS, nth));
		String vals[] = func.split(",");

		// sigma (standard deviation)
		String sigmastr = (String) params.get(paramName(P_SIGMA, nth));
		double sigma = Double.parseDouble(sigmastr);

		// mu (mean)
		String mustr = (String) params.get(paramName(P_MU, nth));
		double mu = Double.parseDouble(mustr);

		// x range to capture gaussian function over 
		String minxstr = (String) params.get(paramName(P_MINX, nth));
		double minx = Double.parseDouble(minxstr);
		String maxxstr = (String) params.get(paramName(P_MAXX, nth));
		double maxx = Double.parseDouble(maxxstr);

		// number of points
		String pointstr = (String) params.get(paramName(P_POINTS, nth));	
		int points = Integer.parseInt(pointstr);



		// One header row plus one row per point, and two fixed columns plus one per listed
		// function.
		Object out[][] = new Object[points+1][2 + vals.length];
		out[0][0]= "i";
		out[0][1]= "val";

		/**
		 * for each point x 
		 *   where 
		 *    x = (minx + (i-1)*((maxx-minx)/(points-1))
		 */

		for (int i=1; i<=points; i++) {
			// Spaces the points from minx to maxx inclusive; for example -3 to 3 with 7 points
			// gives -3, -2, ..., 3, while a single point divides by zero and makes x NaN.
			double v = minx + (i - 1) * ((maxx - minx) / (points - 1));
			out[i][0] = new Integer(i);
			out[i][1] = new Double(v);
		}

		/**
		 * For each Guassian Function (ie PDF, CDF), optionally with its own mu and sigma
		 */
		double muu = 0.0;
		double sigmaa = 0.0;

		for (int c=0; c<vals.length; c++) {
			int colidx = 2 + c;
			// A spec is either "PDF" or "PDF:mu:sigma"; a single extra part throws on gvals[2],
			// and names other than PDF and CDF leave their cells null.
			String gvals[] = vals[c].split(":");
			out[0][colidx] = gvals[0];

			if (gvals.length > 1) {
				// Reassigned for every column, so one column's mu and sigma never carry over to
				// the next.
				muu = Double.parseDouble(gvals[1]);
				sigmaa = Double.parseDouble(gvals[2]);
			} else {
				muu = mu;
				sigmaa = sigma;
			}

			for (int i=1; i<=points; i++) {
				double v = minx + (i - 1) * ((maxx - minx) / (points - 1));

				if (gvals[0].equals("PDF")) {
					out[i][colidx] = new Double(gaussian(v, muu, sigmaa));
				} else if (gvals[0].equals("CDF")) {
					out[i][colidx] = new Double(cumuldist(v, muu, sigmaa));
				}
			}
		}

		if (loglevel > 1) {
			debug("done.");
		}

		return out;
	}

	private double gaussian (double v, double mu, double sigm) {
		double r = 0.0;
       		// Normal density; at v equal to mu with sigma 1 it gives about 0.3989.
       		double val = -(v - mu)*(v-mu)/(2.0 * sigm * sigm);
        	r = 1.0/(sigm*Math.sqrt(2.0*Math.PI))*(Math.exp(val)); 
		   	
		return r;
		}


	private double cumuldist(double v, double mu, double sigm) {
		// Normal CDF through the Commons Math error function; at v equal to mu it gives 0.5.
		double r = 0.5 * (1 + Erf.erf((v-mu)/(sigm*Math.sqrt(2))));
		return r;
	}

	private String paramName(String parm, int nth) {
		// For example "Gaussian.points0" for nth 0.
		return moduleName + "." + parm + nth;
	}

	public void debug(String msg) {
		System.out.println(moduleName + " : " + msg);
	}


}

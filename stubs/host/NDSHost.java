// Stand-in for the chart server's part: loads a data set, builds each module's params from its
// Info as the server does, validates them, runs the chain and prints the resulting table.
package host;

import java.util.Hashtable;

import netcharts.server.api.NDSPostProcessorInterface;
import netcharts.server.api.NDSPostProcessorInterfaceInfoV2;
import netcharts.server.api.NDSPostProcessorInterfaceParameterInfo;
import netcharts.server.api.NDSPostProcessorInterfaceParameterValidator;
import netcharts.server.api.NSWebToolKit;

public class NDSHost {
	public static Object[][] run(Object[][] data, String[] moduleClassNames, Hashtable request) throws Exception {
		for (int i = 0; i < moduleClassNames.length; i++) {
			int nth = i + 1;
			NDSPostProcessorInterface module = (NDSPostProcessorInterface) Class.forName(moduleClassNames[i]).newInstance();
			NDSPostProcessorInterfaceInfoV2 info = (NDSPostProcessorInterfaceInfoV2) Class.forName(moduleClassNames[i] + "Info").newInstance();
			Hashtable params = new Hashtable(request);
			if (!params.containsKey("includeColumnNames")) params.put("includeColumnNames", "true");
			NDSPostProcessorInterfaceParameterInfo[] infos = info.getParameters();
			for (int p = 0; p < infos.length; p++) {
				String key = infos[p].getParameter() + nth;
				String value = request.containsKey(key) ? (String) request.get(key) : infos[p].getDefaultValue();
				if (value == null || (value.length() == 0 && infos[p].removeParameterIfEmpty())) continue;
				params.put(key, value);
			}
			for (int p = 0; p < infos.length; p++) {
				String key = infos[p].getParameter() + nth;
				NDSPostProcessorInterfaceParameterValidator validator = infos[p].getValidator();
				if (params.containsKey(key) && validator != null && !validator.validate((String) params.get(key), params))
					throw new IllegalArgumentException(info.getName() + ": value refused for '" + infos[p].getDisplayName() + "'");
			}
			data = module.processNDS(data, params, nth);
		}
		return data;
	}

	public static void main(String[] args) throws Exception {
		Hashtable request = new Hashtable();
		for (int i = 3; i < args.length; i++) {
			int eq = args[i].indexOf('=');
			request.put(args[i].substring(0, eq), args[i].substring(eq + 1));
		}
		Object[][] data = new NSWebToolKit(args[0]).getNDSData(args[1], request);
		if (data == null) {
			System.err.println("no data set " + args[1] + " in project " + args[0]);
			System.exit(1);
		}
		try {
			data = run(data, args[2].split(","), request);
		} catch (IllegalArgumentException e) {
			System.err.println(e.getMessage());
			System.exit(1);
		}
		for (int r = 0; data != null && r < data.length; r++) {
			StringBuilder line = new StringBuilder();
			for (int c = 0; c < data[r].length; c++) {
				if (c > 0) line.append(',');
				if (data[r][c] != null) line.append(data[r][c]);
			}
			System.out.println(line);
		}
	}
}

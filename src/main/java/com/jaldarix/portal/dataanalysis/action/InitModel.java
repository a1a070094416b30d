/*
 * Builds the data-analysis block list as XML. Tab ids from the userstyle parameter go to
 * AnalysisModel.select, and each returned bean becomes a dataAnalysis element under a model root.
 * Each element also gets an mfinfo attribute, read by reflection from a class named after the
 * bean's module. The XML is written straight to the response, so no view is returned.
 */
package com.jaldarix.portal.dataanalysis.action;

import com.jaldarix.portal.dataanalysis.AnalysisModel;
import com.jaldarix.portal.dataanalysis.actionbean.AnalysisBean;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

public class InitModel implements Controller {

	public ModelAndView handleRequest(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// A missing parameter becomes empty, which leaves tabid empty.
		String uStyle = request.getParameter("userstyle") == null ? "" : request.getParameter("userstyle");

		// Input is ';'-separated pairs whose part after ':' holds ids: "1:a,b;2:c" gives "a,b,c,"
		// here, then the split below drops the trailing empty piece so the rejoin yields "a,b,c".
		String[] tabs = uStyle.split(";");
		String tabid = "";
		for (String tab : tabs) {
			String[] forms = tab.split(":");
			if (forms.length > 1) {
				String form = forms[1];
				tabid += form + ",";
			}
		}

		tabs = tabid.split("\\,");
		tabid = "";

		for (int i = 0; i < tabs.length - 1; i++) {
			tabid += tabs[i] + ",";
		}
		tabid += tabs[tabs.length - 1];

		AnalysisModel analysis = new AnalysisModel();

		List<AnalysisBean> myList = analysis.select(tabid);

		Element root = new Element("model");

		for (AnalysisBean bean : myList) {

			Element dataElement = new Element("dataAnalysis");

			dataElement.setAttribute("id", bean.getId());
			dataElement.setAttribute("name", bean.getName());
			dataElement.setAttribute("modelname", bean.getModelName());
			dataElement.setAttribute("field", bean.getField());
			dataElement.setAttribute("showtype", bean.getShowtype());

			String realPath = this.getClass().getClassLoader().getResource("/")
					.getPath();
			String[] realPathArray = realPath.split("/");

			// Takes the third segment from the end of the classpath root:
			// "/srv/app/WEB-INF/classes/" splits into five pieces and gives "app".
			String projectName = realPathArray[realPathArray.length - 3];

			// 获取模块名,为+动态分析所用
			String mname = bean.getModelName();
			// Capitalises the first letter and lowercases the rest, so "sales" names the class
			// com.jaldarix.<project>.sales.Sales.
			if (!mname.equals("")) {
				mname = mname.substring(0, 1).toUpperCase()
						+ mname.substring(1, mname.length()).toLowerCase();
			}

			String modelInfo = "";
			try {
				// 通过反射调用模块类的 getIndexModelInfo
				Class modelClass = Class.forName("com.jaldarix." + projectName + "."
						+ mname.toLowerCase() + "." + mname);
				Method[] methods = modelClass.getMethods();
				for (int i = 0; i < methods.length; i++) {

					if (methods[i].getName().equals("getIndexModelInfo")) {
						Map<String, String[]> map = (HashMap<String, String[]>) methods[i]
								.invoke(modelClass.newInstance());
						for (Object o : map.keySet()) {
							String[] field = map.get(o);
							// Each map value adds its first and third entries as "first:third;",
							// in HashMap key order.
							modelInfo += field[0] + ":" + field[2] + ";";
						}

						break;
					}

				}

			} catch (Exception e) {
			}

			// If any reflective step throws, mfinfo holds only what was built before the
			// exception, possibly an empty string.
			dataElement.setAttribute("mfinfo", modelInfo);
			dataElement.setAttribute("rows", bean.getRows());
			root.addContent(dataElement);

			dataElement = null;
		}

		Document doc = new Document(root);
		response.setContentType("application/xml;charset=GB2312");
		Format format = Format.getPrettyFormat();
		format.setEncoding("GB2312");
		XMLOutputter outer = new XMLOutputter(format);
		outer.output(doc, response.getWriter());

		return null;
	}
}

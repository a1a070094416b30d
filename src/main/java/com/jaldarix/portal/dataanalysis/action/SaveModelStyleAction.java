/*
 * Stores the logged-in user's template style by passing the session userId and the modelstyle
 * parameter to AnalysisModel.saveUserModelStyle. The boolean result is printed as the plain
 * response body, and no view is returned.
 */
package com.jaldarix.portal.dataanalysis.action;

import com.jaldarix.portal.dataanalysis.AnalysisModel;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

public class SaveModelStyleAction implements Controller {

	// 保存用户的模板样式
	@Override
	public ModelAndView handleRequest(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		HttpSession session = request.getSession();
		// Requires a userId session attribute; without one, toString throws.
		String uid = session.getAttribute("userId").toString();
		String modelStyle = request.getParameter("modelstyle");
		AnalysisModel analysis = new AnalysisModel();
		boolean flag = analysis.saveUserModelStyle(uid, modelStyle);
		response.getWriter().print(flag);
		return null;
	}

}

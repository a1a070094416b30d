/*
 * Returns, as XML, the user's saved template style together with the modules for a tab and the
 * user's role. The style comes from getUserModelStyle and the modules from getModules(tabid,
 * roleId). Both go under an entity root as one userstyle element followed by one module element
 * per bean.
 */
package com.jaldarix.portal.dataanalysis.action;

import com.jaldarix.portal.dataanalysis.AnalysisModel;
import com.jaldarix.portal.dataanalysis.actionbean.AnalysisBean;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

public class SelectModelStyleCustomAction implements Controller {

  /**
   * 获取个人定制模块及模版样式
   */
  @Override
  public ModelAndView handleRequest(HttpServletRequest request,
      HttpServletResponse response) throws Exception {
    HttpSession session = request.getSession();
    response.setCharacterEncoding("utf-8");
    // Set before any parameter is read, so the servlet container uses it when decoding tabid.
    request.setCharacterEncoding("utf-8");
    String userId = session.getAttribute("userId").toString();
    String tabId = request.getParameter("tabid");
    // Concatenation turns a missing roleId into the text "null" instead of throwing.
    String roleId = session.getAttribute("roleId") + "";
    AnalysisModel analysis = new AnalysisModel();

    // 获取个人定制样式

    String styleValue = analysis.getUserModelStyle(userId);

    if (null == styleValue) {
      // Users with no saved style get "1:" as the default.
      styleValue = "1:";
    }

    Element root = new Element("entity");
    Element userstyle = new Element("userstyle");
    userstyle.setAttribute("styleName", styleValue);
    root.addContent(userstyle);
    List<AnalysisBean> moduleList = analysis.getModules(tabId, roleId);
    for (AnalysisBean bean : moduleList) {
      Element module = new Element("module");
      module.setAttribute("id", bean.getId());
      module.setAttribute("name", bean.getName());
      module.setAttribute("showtype", bean.getShowtype());
      root.addContent(module);

    }

    Document doc = new Document(root);
    // This charset replaces the utf-8 set above, and the XML declaration names the same encoding.
    response.setContentType("application/xml;charset=GB2312");
    Format format = Format.getPrettyFormat();
    format.setEncoding("GB2312");
    XMLOutputter outer = new XMLOutputter(format);
    outer.output(doc, response.getWriter());

    return null;
  }

}

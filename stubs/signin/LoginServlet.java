/*
 * Stand-in for the larger program's sign-in, which can't be had: login.do?userId=X
 * looks X up in s_userinfo and, for a known user, puts userId and that row's role_id
 * as roleId into the session, as the portal's controllers expect. It answers true or false.
 */
package signin;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.genius.data.DataConfig;

@WebServlet("/login.do")
public class LoginServlet extends HttpServlet {

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
		String userId = request.getParameter("userId");
		boolean known = false;
		DataConfig myData = new DataConfig();
		try {
			myData.openConnection();
			ResultSet rs = myData.executeQuery("select role_id from s_userinfo where id=?", userId);
			if (rs.next()) {
				HttpSession session = request.getSession();
				session.setAttribute("userId", userId);
				session.setAttribute("roleId", rs.getString("role_id"));
				known = true;
			}
			rs.close();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			myData.closeConnection();
		}
		response.getWriter().print(known);
	}
}

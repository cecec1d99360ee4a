/*
 * MyBatis type handler that binds a Keyword as an upper-cased LIKE pattern; its result getters
 * return null, so reading columns yields no values.
 */
package chain.modules.unicat.dao.sqlmap;

import inc.chaos.data.Keyword;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.BaseTypeHandler;
import org.apache.ibatis.type.JdbcType;

public class KeywordHandler extends BaseTypeHandler<Keyword>
{

	@Override
	public void setNonNullParameter(PreparedStatement ps, int i, Keyword key, JdbcType type) throws SQLException 
	{

		StringBuilder stb = new StringBuilder();
		// Wildcards wrap the upper-cased text as flagged, e.g. text "abc" with only prepend set
		// binds "%ABC"; BaseTypeHandler deals with null keywords before this method.
		if (key.getPrependWildCard())
			stb.append('%');
		stb.append(key.getText().toUpperCase());
		if (key.getAppendWildCard())
			stb.append('%');
		ps.setString(i,stb.toString());
	}

	@Override
	public Keyword getNullableResult(ResultSet resultSet, String s) throws SQLException 
	{
		return null;
	} 

	@Override
	public Keyword getNullableResult(ResultSet resultSet, int i) throws SQLException 
	{
		return null;
	}

	@Override
	public Keyword getNullableResult(CallableStatement callableStatement, int i) throws SQLException 
	{
		return null;
	}

}

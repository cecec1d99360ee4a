package chain.modules.unicat.dao.sqlmap;

import inc.chaos.data.Keyword;

import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.ibatis.type.JdbcType;
import org.apache.ibatis.type.TypeHandler;

/**
 * Raw TypeHandler form of the same Keyword binding as KeywordHandler.
 */
@Deprecated
public class KeywordTypeHandler implements TypeHandler
{
	/**
	 *
	 * @param rs
	 * @param columnName
	 * @return
	 * @throws SQLException
	 * @see org.apache.ibatis.type.TypeHandler#getResult(java.sql.ResultSet, java.lang.String)
	 */
	public Object getResult(ResultSet rs, String columnName)
			throws SQLException {
		return null;
	}

	/**
	 *
	 * @param cs
	 * @param columnIndex
	 * @return
	 * @throws SQLException
	 * @see org.apache.ibatis.type.TypeHandler#getResult(java.sql.CallableStatement, int)
	 */
	public Object getResult(CallableStatement cs, int columnIndex)
			throws SQLException {
		// Only the callable-statement getter reads a value, and it returns the plain string.
		return cs.getString(columnIndex);
	}

	/**
	 *
	 * @param ps
	 * @param i
	 * @param para
	 * @param jdbcType
	 * @throws SQLException
	 * @see org.apache.ibatis.type.TypeHandler#setParameter(java.sql.PreparedStatement, int, java.lang.Object, org.apache.ibatis.type.JdbcType)
	 */
	public void setParameter(PreparedStatement ps, int i, Object para,
			JdbcType jdbcType) throws SQLException {
		
		// A null parameter sets nothing, so the placeholder is left unbound.
		if (para != null){
			Keyword key = (Keyword)para;
			StringBuilder stb = new StringBuilder();
			if (key.getPrependWildCard())
				stb.append('%');
			stb.append(key.getText().toUpperCase());
			if (key.getAppendWildCard())
				stb.append('%');
			ps.setString(i,stb.toString());
		}
	}

	/**
	 *
	 * @param resultSet
	 * @param i
	 * @return
	 * @throws SQLException
	 * @see org.apache.ibatis.type.TypeHandler#getResult(java.sql.ResultSet, int)
	 */
	public Object getResult(ResultSet resultSet, int i) throws SQLException {
		return null;
	}

}

<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="d3common.xsl"/>
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><head><title>Users</title></head><body>
      <h1>Users</h1>
      <xsl:call-template name="status"/>
      <table border="1">
        <tr><th>User</th><th>Numeric paging</th><th>E-mail paging</th><th>Alphanumeric paging</th><th></th></tr>
        <xsl:for-each select="//UserObj">
          <tr>
            <td><a href="{$plugin}DRSCGetUserEntry&amp;oid={@oid}&amp;c={count(//UserObj)}"><xsl:value-of select="UserName"/></a></td>
            <td><xsl:value-of select="UserEnableNumericPaging"/></td>
            <td><xsl:value-of select="UserEnableEmailPaging"/></td>
            <td><xsl:value-of select="UserEnableAlphaPaging"/></td>
            <td><form method="post" action="{$submit}SetDRSCUserEntry"><input type="hidden" name="UpdUserMode" value="ModeRemove"/><input type="hidden" name="oid" value="{@oid}"/><input type="submit" value="Remove"/></form></td>
          </tr>
        </xsl:for-each>
      </table>
      <p><a href="{$plugin}DRSCGetUserEntry&amp;c={count(//UserObj)}">Add a user</a></p>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

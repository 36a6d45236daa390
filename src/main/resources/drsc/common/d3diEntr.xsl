<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="d3common.xsl"/>
  <xsl:output method="html"/>
  <xsl:param name="oid"/>
  <xsl:template match="/">
    <html><head><title>Dial-in User</title></head><body>
      <h1>Dial-in User</h1>
      <xsl:if test="$oid != ''"><xsl:call-template name="status"/></xsl:if>
      <xsl:if test="not($oid != '' and not(//DialInUsersObj[@oid]))">
        <xsl:variable name="e" select="//DialInUsersObj[@oid]"/>
      <form method="post" action="{$submit}SetDialInUserEntry">
        <xsl:if test="$e"><input type="hidden" name="ModeUpdDialInUsr" value="ModeUpdate"/><input type="hidden" name="oid" value="{$oid}"/></xsl:if>
        <xsl:if test="not($e)"><input type="hidden" name="ModeUpdDialInUsr" value="ModeAdd"/></xsl:if>
        <table>
          <tr><td>User name</td><td><input name="UserName" value="{$e/DialinUsrPppUserName}"/></td></tr>
          <tr><td>Password</td><td><input type="password" name="Password"/></td></tr>
          <tr><td>Callback type</td><td><select name="CallbackType"><xsl:call-template name="option"><xsl:with-param name="value" select="'none'"/><xsl:with-param name="current" select="$e/DialinUsrCallbackType"/></xsl:call-template><xsl:call-template name="option"><xsl:with-param name="value" select="'preset'"/><xsl:with-param name="current" select="$e/DialinUsrCallbackType"/></xsl:call-template><xsl:call-template name="option"><xsl:with-param name="value" select="'user'"/><xsl:with-param name="current" select="$e/DialinUsrCallbackType"/></xsl:call-template></select></td></tr>
          <tr><td>Callback number</td><td><input name="PhoneNumber" value="{$e/DialinUsrCallbackNumber}"/></td></tr>
        </table>
        <input type="submit" value="Apply"/>
      </form>
      </xsl:if>
      <p><a href="{$plugin}DRSCDialInUsers">Dial-in users</a></p>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

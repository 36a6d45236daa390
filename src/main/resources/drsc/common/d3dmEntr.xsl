<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="d3common.xsl"/>
  <xsl:output method="html"/>
  <xsl:param name="oid"/>
  <xsl:template match="/">
    <html><head><title>Demand Dial-out Entry</title></head><body>
      <h1>Demand Dial-out Entry</h1>
      <xsl:if test="$oid != ''"><xsl:call-template name="status"/></xsl:if>
      <xsl:if test="not($oid != '' and not(//DemandDialObj[@oid]))">
        <xsl:variable name="e" select="//DemandDialObj[@oid]"/>
      <form method="post" action="{$submit}SetDemandDialOutEntry">
        <xsl:if test="$e"><input type="hidden" name="ModeUpdDialOutUsr" value="ModeUpdate"/><input type="hidden" name="oid" value="{$oid}"/></xsl:if>
        <xsl:if test="not($e)"><input type="hidden" name="ModeUpdDialOutUsr" value="ModeAdd"/></xsl:if>
        <table>
          <tr><td>IP address</td><td><xsl:call-template name="ip"><xsl:with-param name="name" select="'IPAddressBox'"/><xsl:with-param name="value" select="$e/DemandDialIpAddr"/></xsl:call-template></td></tr>
          <tr><td>Phone number</td><td><input name="PhoneNumber" value="{$e/DemandDialPhoneNumber}"/></td></tr>
          <tr><td>User name</td><td><input name="UserName" value="{$e/DemandDialPppUserName}"/></td></tr>
          <tr><td>Password</td><td><input type="password" name="Password"/></td></tr>
          <tr><td>Authentication</td><td><select name="DemandAuthentication"><xsl:call-template name="option"><xsl:with-param name="value" select="'PAP'"/><xsl:with-param name="current" select="$e/DemandDialAuthType"/></xsl:call-template><xsl:call-template name="option"><xsl:with-param name="value" select="'CHAP'"/><xsl:with-param name="current" select="$e/DemandDialAuthType"/></xsl:call-template></select></td></tr>
        </table>
        <input type="submit" value="Apply"/>
      </form>
      </xsl:if>
      <p><a href="{$plugin}DRSCDemandDialOutUsers">Demand dial-out</a></p>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="common.xsl"/>
  <xsl:output method="html"/>
  <xsl:param name="operation"/>
  <xsl:template match="/">
    <html><body>
      <xsl:if test="not(//KSConfig)"><h1>Configuration</h1><p>The configuration could not be read.</p></xsl:if>
      <xsl:for-each select="//KSConfig">
        <h1>Configuration for System <xsl:value-of select="ServiceTag"/> (<xsl:value-of select="OSType"/>)</h1>
        <form method="post" action="/servlet/SubmitForm?plugin=com.selnenia.ks.webplugins.KSCfgSaveWebPlugin">
          <table>
            <tr><td>Configuration name</td><td><xsl:choose>
              <xsl:when test="$operation = 'edit'"><input type="hidden" name="cfgname" value="{ConfigFileName}"/><xsl:value-of select="ConfigFileName"/></xsl:when>
              <xsl:otherwise><input name="cfgname" value="{ConfigFileName}"/></xsl:otherwise></xsl:choose></td></tr>
            <tr><td>Time zone</td><td><select name="timezone"><xsl:for-each select="TimeZone/Item"><option>
              <xsl:if test="@selected = 'yes'"><xsl:attribute name="selected">selected</xsl:attribute></xsl:if><xsl:value-of select="."/></option></xsl:for-each></select></td></tr>
            <xsl:if test="DaylightSavings"><tr><td>Daylight savings</td><td><input type="checkbox" name="daylight" value="True">
              <xsl:if test="DaylightSavings = 'True'"><xsl:attribute name="checked">checked</xsl:attribute></xsl:if></input></td></tr></xsl:if>
            <tr><td>Host name</td><td><input name="hostname" value="{HostName}"/></td></tr>
            <tr><td>Domain</td><td><input name="domain" value="{Domain}"/></td></tr>
            <tr><td>Administrator password</td><td><input type="password" name="nspassword" value="{AdminPassword}"/></td></tr>
            <tr><td>User</td><td><input name="nsuser" value="{User}"/></td></tr>
            <tr><td>User password</td><td><input type="password" name="userpassword" value="{Password}"/></td></tr>
            <xsl:if test="PrimaryDNS">
              <tr><td>Primary DNS</td><td><xsl:call-template name="ip"><xsl:with-param name="n">dns</xsl:with-param><xsl:with-param name="v" select="PrimaryDNS"/></xsl:call-template></td></tr>
              <tr><td>Secondary DNS</td><td><xsl:call-template name="ip"><xsl:with-param name="n">dns2</xsl:with-param><xsl:with-param name="v" select="SecondaryDNS"/></xsl:call-template></td></tr>
            </xsl:if>
          </table>
          <h2>Network adapters</h2>
          <table border="1">
            <tr><th>Adapter</th><th>Model</th><th>OS access</th><th>IP address</th><th>Subnet mask</th><th>Gateway</th>
              <xsl:if test="Nic/PrimaryDNS"><th>Primary DNS</th><th>Secondary DNS</th></xsl:if></tr>
            <xsl:for-each select="Nic">
              <tr><td><xsl:value-of select="Number"/></td><td><xsl:value-of select="NicType"/></td><td><xsl:value-of select="OSAccess"/></td>
                <td><xsl:call-template name="ip"><xsl:with-param name="n">ip</xsl:with-param><xsl:with-param name="v" select="ip"/></xsl:call-template></td>
                <td><xsl:call-template name="ip"><xsl:with-param name="n">subnet</xsl:with-param><xsl:with-param name="v" select="subnet"/></xsl:call-template></td>
                <td><xsl:call-template name="ip"><xsl:with-param name="n">router</xsl:with-param><xsl:with-param name="v" select="gateway"/></xsl:call-template></td>
                <xsl:if test="PrimaryDNS">
                  <td><xsl:call-template name="ip"><xsl:with-param name="n">dns</xsl:with-param><xsl:with-param name="v" select="PrimaryDNS"/></xsl:call-template></td>
                  <td><xsl:call-template name="ip"><xsl:with-param name="n">dns2</xsl:with-param><xsl:with-param name="v" select="SecondaryDNS"/></xsl:call-template></td>
                </xsl:if></tr>
            </xsl:for-each>
          </table>
          <h2>User script</h2>
          <p>File extension <input name="scriptextension" value="{ScriptExt}"/></p>
          <textarea name="userscript" rows="8" cols="60"><xsl:value-of select="UserScript"/></textarea>
          <p><input type="submit" value="Save"/><xsl:text> </xsl:text>
            <a href="/servlet/DataArea?plugin=com.selnenia.ks.webplugins.KSCfgMgrWebPlugin">Cancel</a></p>
        </form>
      </xsl:for-each>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

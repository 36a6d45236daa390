<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:java="http://xml.apache.org/xalan/java" exclude-result-prefixes="java">
  <xsl:include href="common.xsl"/>
  <xsl:output method="html"/>
  <xsl:variable name="cfg">/servlet/DataArea?plugin=com.selnenia.ks.webplugins.KSConfigWebPlugin</xsl:variable>
  <xsl:template match="/">
    <html><body>
      <xsl:for-each select="//KSCFGMGR">
        <h1>Deployment Configuration of System <xsl:value-of select="SERVTAG"/></h1>
        <form method="post" action="{ONAPPLY}">
          <table border="1">
            <tr><th></th><th>Configuration</th><th></th></tr>
            <xsl:if test="NULLCONFIG"><tr><td><input type="radio" name="cfgname" value="NONE"/></td><td>No configuration</td><td></td></tr></xsl:if>
            <xsl:for-each select="CONFIG">
              <tr><td><input type="radio" name="cfgname" value="{.}"/></td><td><xsl:value-of select="."/></td>
                <td><a href="{$cfg}&amp;operation=edit&amp;cfgname={java:java.net.URLEncoder.encode(string(.), 'UTF-8')}">Edit</a><xsl:text> </xsl:text>
                  <a href="{$cfg}&amp;operation=clone&amp;cfgname={java:java.net.URLEncoder.encode(string(.), 'UTF-8')}">Clone</a></td></tr>
            </xsl:for-each>
          </table>
          <input type="submit" value="Apply"/>
        </form>
        <form method="post" action="/servlet/SubmitForm?plugin=com.selnenia.ks.webplugins.KSCfgRemoveWebPlugin">
          <select name="cfgname"><xsl:for-each select="CONFIG"><option><xsl:value-of select="."/></option></xsl:for-each></select>
          <input type="submit" value="Remove"/>
        </form>
        <p><a href="{$cfg}&amp;operation=add">New configuration</a><xsl:text> </xsl:text>
          <a href="/servlet/DataArea?plugin=com.selnenia.ks.webplugins.KSViewTconfigWebPlugin&amp;servtag={SERVTAG}">System configuration</a><xsl:text> </xsl:text>
          <xsl:call-template name="link"><xsl:with-param name="u" select="ONCANCEL"/><xsl:with-param name="text">Cancel</xsl:with-param></xsl:call-template></p>
      </xsl:for-each>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

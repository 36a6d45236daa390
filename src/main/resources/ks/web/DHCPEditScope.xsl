<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="common.xsl"/>
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body>
      <h1>Edit DHCP Scope</h1>
      <xsl:for-each select="//Scope">
        <form method="post" action="/servlet/SubmitForm?plugin=com.selnenia.ks.webplugins.DHCPScopeWebPlugin">
          <input type="hidden" name="operation" value="Edit"/>
          <table>
            <tr><td>Name</td><td><input type="hidden" name="name" value="{Name}"/><xsl:value-of select="Name"/></td></tr>
            <tr><td>Type</td><td><select name="type"><option>False</option><option><xsl:if test="Type = 'True'"><xsl:attribute name="selected">selected</xsl:attribute></xsl:if>True</option></select></td></tr>
            <tr><td>Start IP</td><td><xsl:call-template name="ip"><xsl:with-param name="n">startip</xsl:with-param><xsl:with-param name="v" select="StartIP"/></xsl:call-template></td></tr>
            <tr><td>End IP</td><td><xsl:call-template name="ip"><xsl:with-param name="n">endip</xsl:with-param><xsl:with-param name="v" select="EndIP"/></xsl:call-template></td></tr>
            <tr><td>Subnet mask</td><td><xsl:call-template name="ip"><xsl:with-param name="n">subnet</xsl:with-param><xsl:with-param name="v" select="Subnet"/></xsl:call-template></td></tr>
            <tr><td>Router</td><td><xsl:call-template name="ip"><xsl:with-param name="n">router</xsl:with-param><xsl:with-param name="v" select="Router"/></xsl:call-template></td></tr>
          </table>
          <input type="submit" value="Edit"/>
          <xsl:text> </xsl:text><a href="/servlet/DataArea?plugin=com.selnenia.ks.webplugins.DHCPScopeListWebPlugin">Cancel</a>
        </form>
      </xsl:for-each>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

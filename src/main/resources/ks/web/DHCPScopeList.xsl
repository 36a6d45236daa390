<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:java="http://xml.apache.org/xalan/java" exclude-result-prefixes="java">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body>
      <h1>DHCP Scopes</h1>
      <table border="1">
        <tr><th>Name</th><th>Type</th><th>Start IP</th><th>End IP</th><th>Subnet mask</th><th>Router</th></tr>
        <xsl:for-each select="//Scope">
          <tr><td><a href="/servlet/DataArea?plugin=com.selnenia.ks.webplugins.DHCPScopeEditWebPlugin&amp;ScopeName={java:java.net.URLEncoder.encode(string(Name), 'UTF-8')}"><xsl:value-of select="Name"/></a></td>
            <td><xsl:value-of select="Type"/></td><td><xsl:value-of select="StartIP"/></td><td><xsl:value-of select="EndIP"/></td>
            <td><xsl:value-of select="Subnet"/></td><td><xsl:value-of select="Router"/></td></tr>
        </xsl:for-each>
      </table>
      <p><a href="/servlet/DataArea?plugin=com.selnenia.ks.webplugins.DHCPScopeAddWebPlugin">Add scope</a>
        <xsl:text> </xsl:text><a href="/servlet/DataArea?plugin=com.selnenia.ks.webplugins.DHCPScopeDeleteWebPlugin">Delete scope</a></p>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

<?xml version="1.0"?>
<!-- Prototype page Systems / List / All (static data NIxml/Systems_List_All.xml). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h2>Systems: List All</h2>
      <table border="1"><tr><th>Service Tag</th><th>Host Name</th><th>System</th><th>Status</th></tr>
        <xsl:for-each select="//System">
          <tr><td><a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.NetstartWebPlugin&amp;ct=Systems&amp;snb=List&amp;lsnb=All&amp;link=Detail&amp;servicetag={ServiceTag}"><xsl:value-of select="ServiceTag"/></a></td>
            <td><xsl:value-of select="HostName"/></td><td><xsl:value-of select="Platform"/></td><td><xsl:value-of select="Status"/></td></tr>
        </xsl:for-each>
      </table>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

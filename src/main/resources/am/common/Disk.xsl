<?xml version="1.0"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="status.xsl"/>
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h1>Disks</h1>
      <xsl:apply-templates select="//Error"/>
      <xsl:if test="//Health"><p>Health of <xsl:value-of select="//Health/ObjID"/>: <xsl:call-template name="status"><xsl:with-param name="code" select="//Health/ObjStatus"/></xsl:call-template></p></xsl:if>
      <table border="1"><tr><th>Status</th><th>Name</th><th>Size (bytes)</th></tr>
      <xsl:for-each select="//Disks/Disk">
        <tr><td><xsl:call-template name="status"><xsl:with-param name="code" select="ObjStatus"/></xsl:call-template></td>
          <td><a href="/servlet/DataArea?plugin=com.selnenia.am.webplugins.DiskInfoWebPlugin&amp;ID={ObjID}&amp;Name={Name}"><xsl:value-of select="Name"/></a></td><td><xsl:value-of select="Length"/></td></tr>
      </xsl:for-each>
      </table>
      <p><a href="/servlet/DataArea?plugin=com.selnenia.am.webplugins.DiskWebPlugin&amp;ID={//ID}&amp;scan=1">Rescan</a></p>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

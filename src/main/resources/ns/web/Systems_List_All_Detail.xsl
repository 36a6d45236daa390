<?xml version="1.0"?>
<!-- Prototype page Systems / List / All / Detail (static data NIxml/Systems_List_All_Detail.xml):
     the system named by the request parameter servicetag. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:param name="servicetag"/>
  <xsl:template match="/">
    <html><body><h2>System Detail</h2>
      <table border="1">
        <xsl:for-each select="//System[ServiceTag = $servicetag]/*"><tr><td><xsl:value-of select="name()"/></td><td><xsl:value-of select="."/></td></tr></xsl:for-each>
      </table>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

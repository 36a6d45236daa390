<?xml version="1.0"?>
<!-- An image's detail, and the link back to the page named by BackUrl. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:import href="library.xsl"/>
  <xsl:template match="/">
    <html><body><h2>Image</h2>
      <table border="1">
        <tr><td>Image</td><td><xsl:value-of select="//Image/ImageName"/></td></tr>
        <tr><td>Storage</td><td><xsl:value-of select="//Image/StorageLocation"/></td></tr>
        <tr><td>File</td><td><xsl:value-of select="//Image/ImageFile"/></td></tr>
        <tr><td>Description</td><td><xsl:value-of select="//Image/Description"/></td></tr>
        <xsl:if test="//ShowStatus = 1"><tr><td>Import/export</td><td><xsl:value-of select="//Image/ImageStatusInfo"/>%</td></tr></xsl:if>
        <tr><td>Exported to</td><td><xsl:value-of select="//Image/ExportLocation"/></td></tr>
      </table>
      <xsl:call-template name="errors"/>
      <xsl:for-each select="//BackUrl[normalize-space(Target)]">
        <p><a><xsl:attribute name="href">/servlet/DataArea?plugin=<xsl:value-of select="Target"/><xsl:for-each select="Parameters/Name">&amp;<xsl:value-of select="."/>=<xsl:value-of select="following-sibling::Value[1]"/></xsl:for-each></xsl:attribute><xsl:value-of select="Display"/></a></p>
      </xsl:for-each>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

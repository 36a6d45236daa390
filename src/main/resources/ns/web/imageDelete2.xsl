<?xml version="1.0"?>
<!-- Confirms the deletion of the image shown. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:import href="library.xsl"/>
  <xsl:template match="/">
    <html><body><h2>Delete Image</h2>
      <table border="1">
        <tr><td>Image</td><td><xsl:value-of select="//Image/ImageName"/></td></tr>
        <tr><td>Storage</td><td><xsl:value-of select="//Image/StorageLocation"/></td></tr>
        <tr><td>File</td><td><xsl:value-of select="//Image/ImageFile"/></td></tr>
        <tr><td>Description</td><td><xsl:value-of select="//Image/Description"/></td></tr>
        <xsl:if test="//ShowStatus = 1"><tr><td>Import/export</td><td><xsl:value-of select="//Image/ImageStatusInfo"/>%</td></tr></xsl:if>
        <tr><td>Exported to</td><td><xsl:value-of select="//Image/ExportLocation"/></td></tr>
      </table>
      <xsl:call-template name="errors"/>
      <form method="post" action="/servlet/SubmitForm?plugin=com.selnenia.om.ns.ui.webplugins.ImageDeleteSubmitWebPlugin">
        <input type="submit" value="Delete"/>
      </form>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

<?xml version="1.0"?>
<!-- Choose the image to export and the file to export it to. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:import href="library.xsl"/>
  <xsl:template match="/">
    <html><body><h2>Export Image</h2>
      <form method="post" action="/servlet/SubmitForm?plugin=com.selnenia.om.ns.ui.webplugins.ImageExportSubmitWebPlugin">
        <xsl:call-template name="images"/>
        <p>Export to file: <input type="text" name="exportlocation"/></p>
        <input type="submit" value="Export"/>
      </form>
    </body></html>
  </xsl:template>
  <xsl:template match="Image" mode="select"><input type="radio" name="imageid" value="{PackageId}"/></xsl:template>
</xsl:stylesheet>

<?xml version="1.0"?>
<!-- The image import has been started. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h2>Import Image</h2>
      <p>The image is being imported.</p>
      <p><a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ImageListWebPlugin">Images</a></p>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

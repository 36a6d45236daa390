<?xml version="1.0"?>
<!-- Choose the image to delete. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:import href="library.xsl"/>
  <xsl:template match="/">
    <html><body><h2>Delete Image</h2>
      <form method="get" action="/servlet/DataArea">
        <input type="hidden" name="plugin" value="com.selnenia.om.ns.ui.webplugins.ImageDelete2WebPlugin"/>
        <xsl:call-template name="images"/>
        <input type="submit" value="Next"/>
      </form>
    </body></html>
  </xsl:template>
  <xsl:template match="Image" mode="select"><input type="radio" name="imageid" value="{PackageId}"/></xsl:template>
</xsl:stylesheet>

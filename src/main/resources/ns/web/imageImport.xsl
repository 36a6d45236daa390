<?xml version="1.0"?>
<!-- Import an image file into one of the allocated storages. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:import href="library.xsl"/>
  <xsl:template match="/">
    <html><body><h2>Import Image</h2>
      <form method="post" action="/servlet/SubmitForm?plugin=com.selnenia.om.ns.ui.webplugins.ImageImportSubmitWebPlugin">
        <p>Name: <input type="text" name="imagename"/></p>
        <p>Image file: <input type="text" name="importlocation"/></p>
        <p>Storage: <select name="storage"><xsl:for-each select="//AllocateStorage"><option value="{AllocateStorageLocation}"><xsl:value-of select="AllocateStorageLocation"/></option></xsl:for-each></select></p>
        <p>Description: <input type="text" name="imageDesc"/></p>
        <input type="submit" value="Import"/>
      </form>
      <xsl:call-template name="errors"/>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

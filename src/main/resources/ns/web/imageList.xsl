<?xml version="1.0"?>
<!-- Images of the library, sorted by name or storage; each links to its detail. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:import href="library.xsl"/>
  <xsl:template match="/">
    <html><body><h2>Images</h2>
      <p>Sort by:
        <a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ImageListWebPlugin&amp;sort=SortTypeImage&amp;order={$next}">name</a> |
        <a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ImageListWebPlugin&amp;sort=SortTypeLocation&amp;order={$next}">storage</a></p>
      <xsl:call-template name="images"/>
      <p><a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ImageImportWebPlugin">Import</a> |
        <a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ImageExportWebPlugin">Export</a> |
        <a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ImageDelete1WebPlugin">Delete</a></p>
    </body></html>
  </xsl:template>
  <xsl:variable name="next"><xsl:choose><xsl:when test="//sortOrder = 'ascending'">descending</xsl:when><xsl:otherwise>ascending</xsl:otherwise></xsl:choose></xsl:variable>
  <xsl:template match="Image" mode="select"><a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.IEProgressBarWebPlugin&amp;param={PackageId}">Progress</a></xsl:template>
</xsl:stylesheet>

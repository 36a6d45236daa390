<?xml version="1.0"?>
<!-- Update packages of the library; each links to its detail. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:import href="library.xsl"/>
  <xsl:template match="/">
    <html><body><h2>Update Packages</h2>
      <xsl:call-template name="packages"/>
      <p><a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ImportPackage1WebPlugin">Import</a> |
        <a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.ExportPackageWebPlugin">Export</a> |
        <a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.DeletePackageWebPlugin">Delete</a> |
        <a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.InstallPackage1WebPlugin">Install</a></p>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

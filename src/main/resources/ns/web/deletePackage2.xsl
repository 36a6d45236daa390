<?xml version="1.0"?>
<!-- Confirms the deletion of the update package shown. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:import href="library.xsl"/>
  <xsl:template match="/">
    <html><body><h2>Delete Update Package</h2>
      <table border="1">
        <tr><td>Update package</td><td><xsl:value-of select="//Package/PackageName"/></td></tr>
        <tr><td>Storage</td><td><xsl:value-of select="//Package/PackageLocation"/></td></tr>
        <tr><td>File</td><td><xsl:value-of select="//Package/PackageFile"/></td></tr>
        <tr><td>Exported to</td><td><xsl:value-of select="//Package/ExportLocation"/></td></tr>
      </table>
      <xsl:call-template name="errors"/>
      <form method="post" action="/servlet/SubmitForm?plugin=com.selnenia.om.ns.ui.webplugins.DeletePackageSubmitWebPlugin">
        <input type="submit" value="Delete"/>
      </form>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

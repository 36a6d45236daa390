<?xml version="1.0"?>
<!-- Choose the update package to export and the file to export it to. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:import href="library.xsl"/>
  <xsl:param name="first"/>
  <xsl:template match="/">
    <html><body><h2>Export Update Package</h2>
      <xsl:if test="$first = 'true'"><p>The update package is being exported.</p></xsl:if>
      <form method="post" action="/servlet/SubmitForm?plugin=com.selnenia.om.ns.ui.webplugins.ExportPackageSubmitWebPlugin">
        <xsl:call-template name="packages"/>
        <p>Export to file: <input type="text" name="exportlocation"/></p>
        <input type="submit" value="Export"/>
      </form>
    </body></html>
  </xsl:template>
  <xsl:template match="Package" mode="select"><input type="radio" name="packageid" value="{PackageId}"/></xsl:template>
</xsl:stylesheet>

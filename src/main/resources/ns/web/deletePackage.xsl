<?xml version="1.0"?>
<!-- Choose the update package to delete. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:import href="library.xsl"/>
  <xsl:template match="/">
    <html><body><h2>Delete Update Package</h2>
      <form method="get" action="/servlet/DataArea">
        <input type="hidden" name="plugin" value="com.selnenia.om.ns.ui.webplugins.DeletePackage2WebPlugin"/>
        <xsl:call-template name="packages"/>
        <input type="submit" value="Next"/>
      </form>
    </body></html>
  </xsl:template>
  <xsl:template match="Package" mode="select"><input type="radio" name="package" value="{PackageId}"/></xsl:template>
</xsl:stylesheet>

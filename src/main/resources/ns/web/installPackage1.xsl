<?xml version="1.0"?>
<!-- Install an update package, step 1: the systems. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:import href="systemTable.xsl"/>
  <xsl:template match="/">
    <html><body><h2>Install Update Package: Systems</h2>
      <form method="get" action="/servlet/DataArea">
        <input type="hidden" name="plugin" value="com.selnenia.om.ns.ui.webplugins.InstallPackage2WebPlugin"/>
        <xsl:call-template name="systems"/>
        <input type="submit" value="Next"/>
      </form>
    </body></html>
  </xsl:template>
  <xsl:template match="System" mode="select"><input type="checkbox" name="system" value="{ServiceTag}"/></xsl:template>
</xsl:stylesheet>

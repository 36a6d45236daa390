<?xml version="1.0"?>
<!-- Import an update package, step 2: the storage it goes to. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:import href="library.xsl"/>
  <xsl:template match="/">
    <html><body><h2>Import Update Package: Storage</h2>
      <form method="get" action="/servlet/DataArea">
        <input type="hidden" name="plugin" value="com.selnenia.om.ns.ui.webplugins.ImportPackage3WebPlugin"/>
        <xsl:call-template name="storage"/>
        <input type="submit" value="Next"/>
      </form>
    </body></html>
  </xsl:template>
  <xsl:template match="FreeStorage" mode="select"><input type="radio" name="storage" value="{FreeStorageLocation}"/></xsl:template>
</xsl:stylesheet>

<?xml version="1.0"?>
<!-- Import an update package, step 1: the library's storage and the package type. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:import href="library.xsl"/>
  <xsl:param name="first"/>
  <xsl:template match="/">
    <html><body><h2>Import Update Package</h2>
      <xsl:if test="$first = 'true'"><p>The update package has been imported.</p></xsl:if>
      <xsl:call-template name="storage"/>
      <form method="get" action="/servlet/DataArea">
        <input type="hidden" name="plugin" value="com.selnenia.om.ns.ui.webplugins.ImportPackage2WebPlugin"/>
        <p>Type: <select name="packagetype"><option>BIOS</option><option>Firmware</option><option>Driver</option><option>RAID</option></select></p>
        <input type="submit" value="Next"/>
      </form>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

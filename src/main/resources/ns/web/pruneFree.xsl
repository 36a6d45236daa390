<?xml version="1.0"?>
<!-- Choose the allocated storage to free. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:import href="library.xsl"/>
  <xsl:template match="/">
    <html><body><h2>Free Storage</h2>
      <form method="get" action="/servlet/DataArea">
        <input type="hidden" name="plugin" value="com.selnenia.om.ns.ui.webplugins.PruneFree2WebPlugin"/>
        <xsl:call-template name="storage"/>
        <input type="submit" value="Next"/>
      </form>
    </body></html>
  </xsl:template>
  <xsl:template match="AllocateStorage" mode="select"><input type="radio" name="select" value="{AllocateStorageID}"/></xsl:template>
</xsl:stylesheet>

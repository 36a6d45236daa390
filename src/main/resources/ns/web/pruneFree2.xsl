<?xml version="1.0"?>
<!-- Confirms freeing the allocated storage shown. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:import href="library.xsl"/>
  <xsl:template match="/">
    <html><body><h2>Free Storage</h2>
      <xsl:call-template name="storage"/>
      <xsl:if test="//AllocateStorage">
        <form method="post" action="/servlet/SubmitForm?plugin=com.selnenia.om.ns.ui.webplugins.PruneFreeSubmitWebPlugin">
          <input type="hidden" name="select" value="{//AllocateStorageID}"/>
          <input type="submit" value="Free"/>
        </form>
      </xsl:if>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

<?xml version="1.0"?>
<!-- Choose the allocated storage to remove. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:import href="library.xsl"/>
  <xsl:template match="/">
    <html><body><h2>Remove Allocated Storage</h2>
      <form method="post" action="/servlet/SubmitForm?plugin=com.selnenia.om.ns.ui.webplugins.PruneAllocateSubmitWebPlugin">
        <xsl:call-template name="storage"/>
        <input type="submit" value="Remove"/>
      </form>
    </body></html>
  </xsl:template>
  <xsl:template match="AllocateStorage" mode="select"><input type="radio" name="select" value="{AllocateStorageID}"/></xsl:template>
</xsl:stylesheet>

<?xml version="1.0"?>
<!-- Allocated storage of the library; each links to its detail. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:import href="library.xsl"/>
  <xsl:template match="/">
    <html><body><h2>Storage Library</h2>
      <xsl:call-template name="storage"/>
      <p><a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.AddFreeLibraryWebPlugin">Add free storage</a> |
        <a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.AddAllocatedLibraryWebPlugin">Allocate storage</a> |
        <a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.PruneAllocatedWebPlugin">Remove allocated storage</a> |
        <a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.PruneFreeWebPlugin">Free storage</a></p>
    </body></html>
  </xsl:template>
  <xsl:template match="AllocateStorage" mode="select"><a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.LibraryDetailWebPlugin&amp;storageID={AllocateStorageID}&amp;storageLoc={AllocateStorageLocation}">Detail</a></xsl:template>
</xsl:stylesheet>

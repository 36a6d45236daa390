<?xml version="1.0"?>
<!-- Start of the RAID configuration wizard. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h2>RAID Configuration</h2>
      <p>Configure the RAID controller of a system.</p>
      <p><a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.RAIDConfig1WebPlugin">Next</a></p>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

<?xml version="1.0"?>
<!-- The update package has been scheduled on the system. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h2>Install Update Package</h2>
      <p><xsl:value-of select="//Package"/> is scheduled on system <xsl:value-of select="//ServiceTag"/>.</p>
      <p><a href="/servlet/DataArea?plugin=com.selnenia.om.ns.ui.webplugins.SystemListWebPlugin&amp;sort=SortTypeServiceTag">Systems</a></p>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

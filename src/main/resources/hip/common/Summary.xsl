<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body>
      <h1>System Summary</h1>
      <table border="1">
        <xsl:for-each select="//System/* | //OS/* | //BIOS/*">
          <tr><td><xsl:value-of select="concat(name(..), ' ', name())"/></td><td><xsl:value-of select="."/></td></tr>
        </xsl:for-each>
        <xsl:for-each select="//Firmware">
          <tr><td><xsl:value-of select="FWText"/></td><td><xsl:value-of select="Version"/></td></tr>
        </xsl:for-each>
      </table>
      <p><a href="/servlet/DataArea?plugin=com.selnenia.hip.webplugins.AssetInfoWebPlugin">Asset information</a></p>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

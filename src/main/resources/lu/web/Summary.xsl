<?xml version="1.0" encoding="UTF-8"?>
<!-- The update utility product summary. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body>
      <h1>Summary: <xsl:value-of select="//ProductName"/></h1>
      <table>
        <tr><td>Version</td><td><xsl:value-of select="//Version"/></td></tr>
        <tr><td>Build</td><td><xsl:value-of select="//Build"/></td></tr>
        <tr><td>Manufacturer</td><td><xsl:value-of select="//Manufacturer"/></td></tr>
        <tr><td>Description</td><td><xsl:value-of select="//Description"/></td></tr>
      </table>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

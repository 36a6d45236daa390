<?xml version="1.0"?>
<!-- The systems the configurations were applied to. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h2>Systems Configured</h2>
      <table border="1"><tr><th>Service Tag</th><th>Configuration</th></tr>
        <xsl:for-each select="//System"><tr><td><xsl:value-of select="ServiceTag"/></td><td><xsl:value-of select="Config"/></td></tr></xsl:for-each>
      </table>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

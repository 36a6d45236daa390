<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="d3common.xsl"/>
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><head><title>Authentication</title></head><body>
      <h1>Authentication</h1>
      <xsl:call-template name="status"/>
      <form method="post" action="{$submit}RACSetAuthConfig">
        <table>
          <tr><td>Local operating system authentication</td><td><xsl:call-template name="check"><xsl:with-param name="name" select="'osAuth'"/><xsl:with-param name="on" select="//RACAuthLocalOSEnable = '1'"/></xsl:call-template></td></tr>
        </table>
        <input type="submit" value="Apply"/>
      </form>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="d3common.xsl"/>
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><head><title>Modem</title></head><body>
      <h1>Modem</h1>
      <xsl:call-template name="status"/>
      <form method="post" action="{$submit}SetDRSCModem">
        <table>
          <tr><td>Dial mode</td><td><xsl:for-each select="//DialUpDialType"><input type="radio" name="radioDialMode" value="tone"><xsl:if test=". = 'tone'"><xsl:attribute name="checked">checked</xsl:attribute></xsl:if></input>tone <input type="radio" name="radioDialMode" value="pulse"><xsl:if test=". = 'pulse'"><xsl:attribute name="checked">checked</xsl:attribute></xsl:if></input>pulse</xsl:for-each></td></tr>
          <tr><td>Modem init string</td><td><input name="ModemInitString" value="{//DialUpModemInitString}"/></td></tr>
          <tr><td>Baud rate</td><td><xsl:value-of select="//ModemBaudRate"/></td></tr>
          <tr><td>Dial-in authentication</td><td><select name="DialInAuthentication"><xsl:call-template name="option"><xsl:with-param name="value" select="'PAP'"/><xsl:with-param name="current" select="//DialUpDialInAuthType"/></xsl:call-template><xsl:call-template name="option"><xsl:with-param name="value" select="'CHAP'"/><xsl:with-param name="current" select="//DialUpDialInAuthType"/></xsl:call-template></select></td></tr>
        </table>
        <input type="submit" value="Apply"/>
      </form>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="d3common.xsl"/>
  <xsl:output method="html"/>
  <xsl:param name="certType"/>
  <xsl:template match="/">
    <html><head><title>Certificate</title></head><body>
      <h1>Certificate</h1>
      <xsl:call-template name="status"/>
      <form method="get" action="/servlet/DataArea"><input type="hidden" name="plugin" value="com.selnenia.drsc.webplugins.RACCSRView"/>Certificate type <input name="certType" value="{$certType}"/> <input type="submit" value="View"/></form>
      <table border="1">
        <tr><td>Subject</td><td><xsl:value-of select="//SSLCertificate/Subject"/></td></tr>
        <tr><td>Issuer</td><td><xsl:value-of select="//SSLCertificate/Issuer"/></td></tr>
        <tr><td>SerialNumber</td><td><xsl:value-of select="//SSLCertificate/SerialNumber"/></td></tr>
        <tr><td>ValidFrom</td><td><xsl:value-of select="//SSLCertificate/ValidFrom"/></td></tr>
        <tr><td>ValidTo</td><td><xsl:value-of select="//SSLCertificate/ValidTo"/></td></tr>
      </table>
      <p><a href="{$plugin}RACCSRGenerate">Generate a certificate signing request</a></p>
      <p><a href="{$plugin}RACCSRUpload">Upload a certificate</a></p>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

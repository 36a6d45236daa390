<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="d3common.xsl"/>
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><head><title>Generate a Certificate Signing Request</title></head><body>
      <h1>Generate a Certificate Signing Request</h1>
      <form method="post" action="{$submit}RACCSRGeneratePost">
        <table>
          <tr><td>Common name</td><td><input name="CN"/></td></tr>
          <tr><td>Organization unit</td><td><input name="OU"/></td></tr>
          <tr><td>Organization</td><td><input name="O"/></td></tr>
          <tr><td>Locality</td><td><input name="L"/></td></tr>
          <tr><td>State</td><td><input name="S"/></td></tr>
          <tr><td>Country code</td><td><input name="C" size="2"/></td></tr>
          <tr><td>E-mail</td><td><input name="E"/></td></tr>
          <tr><td>File name</td><td><input name="F" value="csr.txt"/></td></tr>
        </table>
        <input type="submit" value="Generate"/>
      </form>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

<?xml version="1.0" encoding="UTF-8"?>
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:include href="d3common.xsl"/>
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><head><title>Upload a Certificate</title></head><body>
      <h1>Upload a Certificate</h1>
      <form method="post" action="{$plugin}RACCSRUploadPost">
        <table>
          <tr><td>Certificate type</td><td><input name="certType" value="3"/></td></tr>
          <tr><td>File in the upload folder</td><td><input name="ufile"/></td></tr>
        </table>
        <input type="submit" value="Upload"/>
      </form>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

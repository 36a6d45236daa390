<?xml version="1.0"?>
<!-- Deployment confirmation: each system with its configuration (and disks), the image; the
     form goes to the OnSubmit plugin, Cancel to the OnCancel page. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h2>Confirm Deployment</h2>
      <table border="1"><tr><th>Service Tag</th><th>Configuration</th><th>Disks</th></tr>
        <xsl:for-each select="//ConfigFiles/System">
          <tr><td><xsl:value-of select="@servicetag"/></td><td><xsl:value-of select="@configfile"/></td>
            <td><xsl:value-of select="@disk"/></td></tr>
        </xsl:for-each>
      </table>
      <p>Image: <xsl:value-of select="//Image"/></p>
      <form method="post" action="/servlet/SubmitForm?plugin={//OnSubmit}">
        <input type="submit" value="Apply"/>
      </form>
      <p><a href="/servlet/DataArea?plugin={//OnCancel}">Cancel</a></p>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

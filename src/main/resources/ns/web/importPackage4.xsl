<?xml version="1.0"?>
<!-- Import an update package, step 4: the summary and the package name. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h2>Import Update Package: Summary</h2>
      <table border="1">
        <tr><td>Type</td><td><xsl:value-of select="//UpdateType"/></td></tr>
        <tr><td>Storage</td><td><xsl:value-of select="//UpdateDestination"/></td></tr>
        <tr><td>Package file</td><td><xsl:value-of select="//UpdateLocation"/></td></tr>
      </table>
      <form method="post" action="/servlet/SubmitForm?plugin=com.selnenia.om.ns.ui.webplugins.ImportPackageSubmitWebPlugin">
        <input type="hidden" name="importLocation" value="{//UpdateLocation}"/>
        <input type="hidden" name="storageID" value="{//UpdateDestination}"/>
        <p>Name: <input type="text" name="packagename"/></p>
        <input type="submit" value="Import"/>
      </form>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

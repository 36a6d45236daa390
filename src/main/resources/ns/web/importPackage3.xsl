<?xml version="1.0"?>
<!-- Import an update package, step 3: the package file. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h2>Import Update Package: File</h2>
      <form method="get" action="/servlet/DataArea">
        <input type="hidden" name="plugin" value="com.selnenia.om.ns.ui.webplugins.ImportPackage4WebPlugin"/>
        <p>Package file: <input type="text" name="file"/></p>
        <input type="submit" value="Next"/>
      </form>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

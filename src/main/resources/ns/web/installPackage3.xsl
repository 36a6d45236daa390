<?xml version="1.0"?>
<!-- Install an update package, step 3: confirm. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h2>Install Update Package</h2>
      <p>Install <b><xsl:value-of select="//Package"/></b> on system <b><xsl:value-of select="//ServiceTag"/></b>?</p>
      <form method="post" action="/servlet/SubmitForm?plugin=com.selnenia.om.ns.ui.webplugins.InstallPackageSubmitWebPlugin">
        <input type="submit" value="Install"/>
      </form>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

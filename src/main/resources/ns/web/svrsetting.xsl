<?xml version="1.0"?>
<!-- Deployment throttle: how many systems the server sets up at once. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h2>Server Settings</h2>
      <p>Systems set up at once: <b><xsl:value-of select="//Setting/Value"/></b></p>
      <form method="post" action="/servlet/SubmitForm?plugin=com.selnenia.om.ns.ui.webplugins.ServerSettingSubmitWebPlugin">
        <p>New value: <input type="text" name="maxnum" value="{//Setting/Value}"/> <input type="submit" value="Apply"/></p>
      </form>
      <xsl:for-each select="//Error"><p>Error <xsl:value-of select="ErrorType"/>: <xsl:value-of select="ErrorMessage"/></p></xsl:for-each>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

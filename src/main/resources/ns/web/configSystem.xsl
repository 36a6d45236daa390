<?xml version="1.0"?>
<!-- Systems waiting for configuration: the chosen ones go to the OS type selection, then to the configuration manager. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:import href="systemTable.xsl"/>
  <xsl:template match="/">
    <html><body><h2>Configure Systems</h2>
      <form method="post" action="/servlet/SubmitForm?plugin=com.selnenia.om.ns.ui.webplugins.SubmitToKsWebPlugin">
        <input type="hidden" name="oncancel" value="com.selnenia.om.ns.ui.webplugins.ConfigSystemWebPlugin"/>
        <input type="hidden" name="submitwebplugin" value="com.selnenia.om.ns.ui.webplugins.ConfigSystemSubmitWebPlugin"/>
        <xsl:call-template name="systems"/>
        <input type="submit" value="Configure"/>
      </form>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

<?xml version="1.0"?>
<!-- Virtual systems to pre-deploy: the chosen ones and an image go to deployment. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:import href="systemTable.xsl"/>
  <xsl:template match="/">
    <html><body><h2>Pre-deploy Virtual Systems</h2>
      <form method="post" action="/servlet/SubmitForm?plugin=com.selnenia.om.ns.ui.webplugins.SubmitToKsWebPlugin">
        <input type="hidden" name="oncancel" value="com.selnenia.om.ns.ui.webplugins.PreDeployWebPlugin"/>
        <input type="hidden" name="submitwebplugin" value="com.selnenia.om.ns.ui.webplugins.SystemDeploySubmitWebPlugin"/>
        <xsl:call-template name="systems"/>
        <p>Image: <input type="text" name="selectimage"/></p>
        <input type="submit" value="Deploy"/>
      </form>
    </body></html>
  </xsl:template>
</xsl:stylesheet>

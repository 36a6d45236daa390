<?xml version="1.0"?>
<!-- Add free storage (a share \\host\share) to the library. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/">
    <html><body><h2>Add Free Storage</h2>
      <form method="post" action="/servlet/SubmitForm?plugin=com.selnenia.om.ns.ui.webplugins.AddFreeStorageSubmitWebPlugin">
        <p>Location: <input type="text" name="location"/></p>
        <p>User: <input type="text" name="user"/> Password: <input type="password" name="password"/></p>
        <input type="submit" value="Add"/>
      </form>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
